/*
 * Feeds short Jalnorex sentences to JalnorexTokenizer and checks the text of each Valsi that
 * successive nextWord calls return, ending with the null that marks the end of input. The cases
 * cover plain words, cmavo clusters that must come back as separate parts, names wrapped in
 * periods, and longer words that must stay whole.
 */
package jalnorex.vlastezba;

import jalnorex.vlastezba.valsi.Valsi;

import org.junit.Assert;
import org.junit.Test;

public class TestTokenizer
{
    @Test
    public void testSimple() throws Exception
    {
        JalnorexTokenizer t = new JalnorexTokenizer("mi pu klama le briju");
        int i = 0;
        // Seeds w with a non-null Valsi so the loop body runs at least once, and its value is
        // never checked.
        Valsi w = Valsi.analyze("le");
        while (w != null)
        {
            w = t.nextWord();
            // The count includes the final call that returns null, so five words plus that call
            // give 6.
            ++i;
        }
        Assert.assertEquals(6, i);
    }

    @Test
    public void testCompoundCmavo() throws Exception
    {
        JalnorexTokenizer t = new JalnorexTokenizer("mi puzize'a klama le briju");
        Valsi word = t.nextWord();
        Assert.assertEquals("mi", word.getValsi());
        // puzize'a holds no spaces, so this call and the next two drain the cluster's parts, one
        // per call, before the tokenizer reads klama.
        word = t.nextWord();
        Assert.assertEquals("pu", word.getValsi());
        word = t.nextWord();
        Assert.assertEquals("zi", word.getValsi());
        word = t.nextWord();
        Assert.assertEquals("ze'a", word.getValsi());
        // Beyond matching text, the returned part must also equal a fresh analysis of the same
        // word under Valsi's equals.
        Assert.assertEquals(Valsi.analyze("ze'a"), word);
        word = t.nextWord();
        Assert.assertEquals("klama", word.getValsi());
        word = t.nextWord();
        Assert.assertEquals("le", word.getValsi());
        word = t.nextWord();
        Assert.assertEquals("briju", word.getValsi());
        word = t.nextWord();
        Assert.assertNull(word);
    }

    @Test
    public void testCmene() throws Exception
    {
        // Space and period are both tokenizer delimiters, so .es,uan. reaches analysis as es,uan
        // with its comma kept.
        JalnorexTokenizer t = new JalnorexTokenizer("mi puzize'a sutra klama le briju pe .es,uan.");
        Valsi word = t.nextWord();
        Assert.assertEquals("mi", word.getValsi());
        word = t.nextWord();
        Assert.assertEquals("pu", word.getValsi());
        word = t.nextWord();
        Assert.assertEquals("zi", word.getValsi());
        word = t.nextWord();
        Assert.assertEquals("ze'a", word.getValsi());
        word = t.nextWord();
        Assert.assertEquals("sutra", word.getValsi());
        word = t.nextWord();
        Assert.assertEquals("klama", word.getValsi());
        word = t.nextWord();
        Assert.assertEquals("le", word.getValsi());
        word = t.nextWord();
        Assert.assertEquals("briju", word.getValsi());
        word = t.nextWord();
        Assert.assertEquals("pe", word.getValsi());
        word = t.nextWord();
        Assert.assertEquals("es,uan", word.getValsi());
        word = t.nextWord();
        Assert.assertNull(word);
    }

    @Test
    public void testLujvo() throws Exception
    {
        JalnorexTokenizer t = new JalnorexTokenizer("do cumfri le gleki");
        Valsi word = t.nextWord();
        Assert.assertEquals("do", word.getValsi());
        word = t.nextWord();
        // cumfri is expected back whole rather than split into parts.
        Assert.assertEquals("cumfri", word.getValsi());
        word = t.nextWord();
        Assert.assertEquals("le", word.getValsi());
        word = t.nextWord();
        Assert.assertEquals("gleki", word.getValsi());
        word = t.nextWord();
        Assert.assertNull(word);
    }

    @Test
    public void testFuhivla() throws Exception
    {
        // The leading period is dropped as a delimiter, and a'unai then splits into two cmavo.
        JalnorexTokenizer t = new JalnorexTokenizer(".a'unai xu do nelci le cidjrspageti joi saktrxaceru");
        Valsi word = t.nextWord();
        Assert.assertEquals("a'u", word.getValsi());
        word = t.nextWord();
        Assert.assertEquals("nai", word.getValsi());
        word = t.nextWord();
        Assert.assertEquals("xu", word.getValsi());
        word = t.nextWord();
        Assert.assertEquals("do", word.getValsi());
        word = t.nextWord();
        Assert.assertEquals("nelci", word.getValsi());
        word = t.nextWord();
        Assert.assertEquals("le", word.getValsi());
        word = t.nextWord();
        // The longer words cidjrspageti and saktrxaceru must each come back as one word.
        Assert.assertEquals("cidjrspageti", word.getValsi());
        word = t.nextWord();
        Assert.assertEquals("joi", word.getValsi());
        word = t.nextWord();
        Assert.assertEquals("saktrxaceru", word.getValsi());
        word = t.nextWord();
        Assert.assertNull(word);
    }

    @Test
    public void testCoiRoDo() throws TokenizerFailure
    {
        // With no spaces at all, the whole input is one token that must split into three parts.
        JalnorexTokenizer t = new JalnorexTokenizer("coirodo");
        Valsi word = t.nextWord();
        Assert.assertEquals("coi", word.getValsi());
        word = t.nextWord();
        Assert.assertEquals("ro", word.getValsi());
        word = t.nextWord();
        Assert.assertEquals("do", word.getValsi());
        word = t.nextWord();
        Assert.assertNull(word);
    }

    @Test
    public void testYbu() throws Exception
    {
        JalnorexTokenizer t = new JalnorexTokenizer(".ybu");
        Valsi word = t.nextWord();
        // Only the first word is checked, and its leading period is stripped by the delimiter set.
        Assert.assertEquals("ybu", word.getValsi());
    }
}
