package jalnorex.vlastezba;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import jalnorex.vlastezba.valsi.Valsi;

/**
 * This class breaks apart a string of Jalnorex into separate Jalnorex words.  It
 * keeps track of which cmavo have already been returned if the cmavo was one
 * of a set of cmavo that were contained within a cmavo cluster token.  At the
 * same time that these cmavo are recorded, the cmavo cluster token is not
 * returned.
 */
public class JalnorexTokenizer
{
    /**
     * Parts of the current cmavo cluster. next_cmavo indexes the next one to return; at or past
     * the size, no parts are held.
     */
    private List<String> cmavo_parts = new ArrayList<String>();
    private int next_cmavo = 0;

    StringTokenizer tok;

    /**
     * The constructor is handed the string of Jalnorex that we want to tokenize.
     * 
     * @param src - string of Jalnorex to tokenize
     */
    public JalnorexTokenizer(String src)
    {
        // Spaces and periods both split words, so leading and trailing periods are dropped: ".ybu"
        // gives "ybu". Commas stay inside a word.
        tok = new StringTokenizer(src, " .");
    }

    /**
     * This method returns the Valsi for the next word.  If the next word is a
     * cmavo cluster then the first cmavo that is part of this cmavo cluster
     * is returned and the remaining cmavo in the string are held for further
     * subsequent calls to this method.  In other words, next_cmavo maintains
     * state between subsequent calls to this method.  resetCmavoParts() causes
     * next_cmavo to be reinitialized for the next string.
     *
     * @param word
     * @throws TokenizerFailure
     */
    private Valsi getNextWord(String word) throws TokenizerFailure
    {
        Valsi v = Valsi.analyze(word);
        boolean isCmavoCluster = v.getKlesi() == Valsi.Klesi.CMAVO &&
                                 !v.getPagbu().isEmpty();
        if (isCmavoCluster)
        {
            // Reset first so next_cmavo starts at 0 for the new cluster. For "puzize'a" the parts
            // are pu, zi and ze'a: pu is returned now and next_cmavo becomes 1.
            resetCmavoParts();
            cmavo_parts = v.getPagbu();
            return Valsi.analyze(cmavo_parts.get(next_cmavo++));
        }
        else
        {
            return v;
        }
    }

    /**
     * This method initializes the variables that keep track of state between
     * subsequent calls to nextWord().
     */
    private void resetCmavoParts()
    {
        cmavo_parts = new ArrayList<String>();
        next_cmavo = 0;
    }

    /**
     * This method returns a Valsi object for the next Jalnorex word.
     *
     * @throws TokenizerFailure
     */
    public Valsi nextWord() throws TokenizerFailure
    {
        // Held cluster parts are drained before the next token is read. The index advances before
        // analyze runs, so a part that fails is skipped on the next call.
        if (next_cmavo < cmavo_parts.size())
        {
            return Valsi.analyze(cmavo_parts.get(next_cmavo++));
        }
        else
        {
            resetCmavoParts();

            if (tok.hasMoreTokens())
            {
                String nextWord = tok.nextToken();
                return getNextWord(nextWord);
            }
            else
            {
                // null marks the end of input. Later calls keep returning null.
                return null;
            }
        }
    }
}
