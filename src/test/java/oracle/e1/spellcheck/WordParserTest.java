/*
 * Tests HTMLWordParser and RtfWordParser. extractWords gives RtfWordParserWord items, each with
 * its word, its offset within its element and that element's document. nextWord, replaceWord,
 * deleteWord and isDoubledWord walk and edit the text one current word at a time. Punctuation and
 * RTF control words are not counted as words, and deleting the last word must leave nothing more
 * to check.
 */
package oracle.e1.spellcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

/**
 * The spell checker's parsers split HTML and RTF documents into words, each with its element and
 * its offset in that element, and step through the words to check and replace them.
 */
public class WordParserTest
{
    /**
     * Casts each item of the raw Vector to RtfWordParserWord, so any other item type throws
     * ClassCastException.
     */
    private static List<String> words(Vector found)
    {
        List<String> words = new ArrayList<String>();
        for (Object o : found)
        {
            words.add(((RtfWordParserWord) o).getWord());
        }
        return words;
    }

    @Test
    public void htmlWordsAreSplitSteppedThroughAndReplaced() throws Exception
    {
        HTMLWordParser parser = new HTMLWordParser("<html><body><p>Hello wrold, the the <b>tset</b> end.</p></body></html>");
        Vector found = parser.extractWords();
        assertEquals(java.util.Arrays.asList("Hello", "wrold", "the", "the", "tset", "end"), words(found));
        // Index 4 is tset, the only word inside the b element, so its offset in that element is 0.
        RtfWordParserWord bold = (RtfWordParserWord) found.get(4);
        assertEquals(0, bold.getStartOffset());
        assertEquals("tset", bold.getDocument().getText(bold.getParentElement().getStartOffset(), 4));

        boolean doubled = false;
        String word;
        // The loop stops once no words remain after a step, so the body never sees the last word,
        // end.
        while ((word = parser.nextWord()) != null && parser.hasMoreElements())
        {
            if (word.equals("wrold"))
            {
                parser.replaceWord("world");
            }
            // The second "the" sets doubled through a case-sensitive comparison with the word
            // before it, and the |= keeps it true for later words.
            doubled |= word.equals("the") && parser.isDoubledWord(true);
        }
        assertTrue(doubled);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        parser.extractText(out);
        assertTrue(out.toString(), out.toString().contains("Hello world, the the <b>tset</b> end."));
    }

    @Test
    public void rtfWordsAreSplitAcrossStyledRuns() throws Exception
    {
        String rtf = "{\\rtf1\\ansi{\\fonttbl\\f0\\fswiss Helvetica;}\\f0\\pard\n"
            + "Hello wrold, this is a {\\b tset} of it.\\par\n}";
        RtfWordParser parser = new RtfWordParser(new ByteArrayInputStream(rtf.getBytes("US-ASCII")));
        Vector found = parser.extractWords();
        assertEquals(java.util.Arrays.asList("Hello", "wrold", "this", "is", "a", "tset", "of", "it"), words(found));
        // wrold starts at offset 6 of its run: five letters of Hello plus a space. of is at offset
        // 1 of the run after the bold group, which begins with a space.
        assertEquals(6, ((RtfWordParserWord) found.get(1)).getStartOffset());
        assertEquals(1, ((RtfWordParserWord) found.get(6)).getStartOffset());
        assertFalse(words(found).contains("b"));
    }

    @Test
    public void deletingTheLastRtfWordEndsTheCheck() throws Exception
    {
        RtfWordParser parser = new RtfWordParser(new ByteArrayInputStream("{\\rtf1\\ansi\\pard\nHello wrold\\par\n}".getBytes("US-ASCII")));
        assertEquals("Hello", parser.getWord());
        assertEquals("wrold", parser.nextWord());
        // After the last word is deleted, the parser must report no more words, and nextWord must
        // give null.
        parser.deleteWord(new StringBuffer());
        assertFalse(parser.hasMoreElements());
        assertNull(parser.nextWord());
    }

    @Test
    public void deletingTheLastHtmlWordEndsTheCheck() throws Exception
    {
        HTMLWordParser parser = new HTMLWordParser("<html><body><p>Hello wrold</p></body></html>");
        assertEquals("Hello", parser.getWord());
        assertEquals("wrold", parser.nextWord());
        parser.deleteWord(new StringBuffer());
        assertFalse(parser.hasMoreElements());
        assertNull(parser.nextWord());
    }
}
