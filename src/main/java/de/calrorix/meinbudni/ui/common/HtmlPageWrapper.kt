/*
 * Builds a complete HTML page around a body fragment, adding a viewport meta tag and a stylesheet
 * that loads three fonts and styles the body text and the h1 to h3 headings.
 */
package de.calrorix.meinbudni.ui.common

/**
 * Wraps plain HTML body content in a full HTML document with
 * consistent typography and spacing.
 */
object HtmlPageWrapper {

    /**
     * The content goes verbatim between the body tags, and trimIndent strips the shared leading
     * whitespace. The font URLs are relative, so they resolve against the base URL the page is
     * loaded with.
     */
    fun wrapContent(content: String): String {
        return """
      <!DOCTYPE html>
      <html>
      <head>
        <meta charset='utf-8' name='viewport' content='width=device-width, initial-scale=1.0, shrink-to-fit=no'>
        <style type='text/css'>
        @font-face {
          font-family: 'lato_regular';
          src: url('font/lato_regular.ttf') format('truetype');
        }
        @font-face {
          font-family: 'lato_bold';
          src: url('font/lato_bold.ttf') format('truetype');
        }
        @font-face {
          font-family: 'ubuntu_medium';
          src: url('font/ubuntu_medium.ttf') format('truetype');
        }
        body {
          font-family: 'lato_regular';
          font-size: 14px;
          line-height: 22px;
          color: #575757;
          margin: 0;
          padding: 0;
        }
        h1 {
          font-family: 'ubuntu_medium';
          font-weight: normal;
          font-size: 20px;
          color: #1e3e95;
          margin-top: 32px;
        }
        h2 {
          font-family: 'ubuntu_medium';
          font-weight: normal;
          font-size: 16px;
          color: #1e3e95;
          margin-top: 32px;
        }
        h3 {
          font-family: 'lato_bold';
          font-size: 14px;
          color: #575757;
          margin-top: 32px;
        }
        </style>
      </head>
      <body>
      $content
      </body>
      </html>
      """.trimIndent()
    }
}
