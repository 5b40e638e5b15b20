package app.vectorcache;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;

import androidx.compose.ui.graphics.vector.ImageVector;

import app.vectorxml.VectorNodeParsing;
import app.vectorxml.XmlParserState;

public abstract class XmlVectorParser {
   /**
    * Builds an ImageVector from the parser's current position to the end and tags it with
    * resourceId for the cache.
    */
   public static final VectorImageCache.Entry parseVector(Resources.Theme theme, Resources res, XmlResourceParser parser, int resourceId) {
      try {
         AttributeSet attrs = Xml.asAttributeSet(parser);
         XmlParserState parserState = new XmlParserState(parser, 0, 2, null);
         ImageVector.Builder builder = VectorNodeParsing.createImageVectorBuilder(parserState, res, theme, attrs);
         // Each node parse receives the current group depth and returns the updated one.
         int nestedGroups = 0;

         while(!VectorNodeParsing.isAtEnd(parser)) {
            nestedGroups = VectorNodeParsing.parseCurrentNode(parserState, res, attrs, theme, builder, nestedGroups);
            parser.next();
         }

         return new VectorImageCache.Entry(builder.build(), resourceId);
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   // Rethrows checked parser exceptions without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
