package app.vectorcache;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;

import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.compat.AndroidVectorParser;
import androidx.compose.ui.graphics.vector.compat.XmlVectorParser_androidKt;

public abstract class XmlVectorParser {
   /**
    * Builds an ImageVector from the parser's current position to the end and tags it with
    * the resource's changing configurations, which the cache checks on eviction.
    */
   public static final ImageVectorCache.ImageVectorEntry parseVector(Resources.Theme theme, Resources res, XmlResourceParser parser, int changingConfigurations) {
      try {
         AttributeSet attrs = Xml.asAttributeSet(parser);
         AndroidVectorParser parserState = new AndroidVectorParser(parser, 0);
         ImageVector.Builder builder = XmlVectorParser_androidKt.createVectorImageBuilder(parserState, res, theme, attrs);
         // Each node parse receives the current group depth and returns the updated one.
         int nestedGroups = 0;

         while(!XmlVectorParser_androidKt.isAtEnd(parser)) {
            nestedGroups = XmlVectorParser_androidKt.parseCurrentVectorNode(parserState, res, attrs, theme, builder, nestedGroups);
            parser.next();
         }

         return new ImageVectorCache.ImageVectorEntry(builder.build(), changingConfigurations);
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   // Rethrows checked parser exceptions without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
