/*
 * Tests DictionaryClient against a DICT server reached on port 2628: a lookup in the "jbo->en"
 * database must return each definition as a single line, and failures must come back as
 * IOException. Two failures are covered, a database the server rejects and a port where nothing
 * listens.
 */
package jalnorex.vlastezba;

import java.io.IOException;
import java.net.ServerSocket;

import org.junit.Assert;
import org.junit.Test;

/**
 * Needs the stand-in DICT server that stubs/dict-server starts.
 */
public class TestDictionaryClient
{
    @Test
    public void testGetDefinition() throws Exception
    {
        // The last two arguments are the database and match strategy the server is asked to use,
        // so the expected texts hold only for this database.
        DictionaryClient client = new DictionaryClient("www.jalnorex.org", "2628", "jbo->en", "exact");
        Assert.assertEquals("for a medium stretch of time (time interval tense).", client.getDefinition("ze'a"));
        // The two lines of the definition are joined into one.
        Assert.assertEquals("x1 travels to x2, setting out from x3, along route x4 by means of x5.", client.getDefinition("klama"));
    }

    @Test
    public void testServerErrors() throws Exception
    {
        try
        {
            // An unknown database must raise IOException rather than return a value, and its
            // message has to carry the server's reply code.
            new DictionaryClient("www.jalnorex.org", "2628", "no-such-database", "exact").getDefinition("mi");
            Assert.fail();
        }
        catch (IOException e)
        {
            Assert.assertTrue(e.getMessage(), e.getMessage().contains("550"));
        }

        // Binding port 0 lets the system pick a free port, and closing the socket at once leaves a
        // port with no listener here, so the connection attempt is refused.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        try
        {
            new DictionaryClient("www.jalnorex.org", String.valueOf(closed.getLocalPort()), "jbo->en", "exact").getDefinition("mi");
            Assert.fail();
        }
        catch (IOException e)
        {
            // The server cannot be reached.
        }
    }
}
