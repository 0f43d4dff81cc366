/*
 * Decides whether a TextPaint can draw a string as a real glyph. From API 23 it hands the question
 * to TextPaintSupport. Below that it judges by measured widths first. When the width equals that
 * of a fixed reference string, it compares text bounds instead, using a per-thread pair of Rects
 * that is reused across calls.
 */
package colorutils;

import android.graphics.Rect;
import android.os.Build;
import android.text.TextPaint;

import util.RectPair;

public abstract class TextGlyphUtils {

    public static final ThreadLocal rectCache = new ThreadLocal ();

    public static boolean hasGlyph ( TextPaint paint, String glyph ) {
        if ( Build . VERSION . SDK_INT >= 23 )
            return TextPaintSupport . hasGlyph ( paint , glyph );
        int singleWhitespace = glyph . length () ;
        // A lone whitespace character is accepted without measuring.
        if ( singleWhitespace == 1 && Character . isWhitespace ( glyph.charAt(0) ) ) {
            return true;
        } else {
            float missingGlyphWidth = paint . measureText ( "\uDB3F\uDFFD" )  ;
            float widthOfM = paint . measureText ( "m" ) ;
            float textWidth = paint . measureText ( glyph ) ;
            if (textWidth == 0.0F) {
                return false;
            } else {
                float textWidthOfEachGlyph;
                int charCount;

                if ( glyph . codePointCount ( 0 , glyph . length () ) > 1 ) {
                    // A string of several code points that is wider than two "m" widths is
                    // rejected as several separate glyphs.
                    if (textWidth > widthOfM * 2.0F) {
                        return false;
                    } else {
                        textWidthOfEachGlyph = 0.0F;

                        for (int i = 0; i < singleWhitespace; i += charCount ) {
                            int cp = glyph . codePointAt ( i ) ;
                            charCount = Character . charCount ( cp )  ;
                            textWidthOfEachGlyph += paint . measureText ( glyph , i , i + charCount ) ;
                        }

                        // If the whole string is no narrower than its code points measured one by
                        // one, nothing was merged. For example, with "m" at 10 and parts 9+9=18, a
                        // whole of 18 returns false, while a combined glyph measuring 12 goes on
                        // to the next check.
                        if (textWidth >= textWidthOfEachGlyph) {
                            return false;
                        }
                    }
                }

                if ( textWidth != missingGlyphWidth ) {
                    return true;
                } else {
                    // Same width as the missing glyph: compare the text bounds instead
                    RectPair it = (RectPair) rectCache . get () ;
                    if ( it == null ) {
                        it = new RectPair ( new Rect () , new Rect () ) ;
                        rectCache . set ( it );
                    } else {
                        ((Rect)it.first).setEmpty() ;
                        ((Rect)it.second).setEmpty();
                    }
                    paint . getTextBounds ( "\uDB3F\uDFFD" , 0 , 2 , (Rect)it.first ) ;
                    paint . getTextBounds ( glyph , 0 , singleWhitespace  , (Rect) it . second ) ;
                    // Bounds equal to the reference string's bounds mean the glyph is not
                    // drawable, and differing bounds mean it is.
                    return ((Rect)it.first) . equals ( it.second ) ^ true ;
                }
            }
        }
    }
}
