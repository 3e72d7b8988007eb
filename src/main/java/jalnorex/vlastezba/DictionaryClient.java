package jalnorex.vlastezba;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A DICT client (RFC 2229) that gets the definition for a Jalnorex word.  It
 * asks the server to match the word in the database with the retrieval
 * strategy, then to define the headword that matched, and returns that
 * definition as one line.
 */
public class DictionaryClient implements IDefinitionRetrievalStrategy
{
    /**
     * Defaults passed in by the no-argument constructor.
     */
    private static final String DEFAULT_MATCHING_STRATEGY = "exact";
    private static final String DEFAULT_DATABASE = "jbo->en";
    /**
     * 2628 is the standard TCP port for the DICT protocol. It is held as a string like the other
     * settings.
     */
    private static final String DEFAULT_PORT = "2628";
    private static final String DEFAULT_SERVER = "www.jalnorex.org";

    private String server_url;
    private String port;
    private String database;
    private String retrieval_strategy;

    public DictionaryClient(String server_url, String port, String database, String retrieval_strategy)
    {
        this.server_url = server_url;
        this.port = port;
        this.database = database;
        this.retrieval_strategy = retrieval_strategy;
    }

    public DictionaryClient()
    {
        this(DEFAULT_SERVER, DEFAULT_PORT, DEFAULT_DATABASE, DEFAULT_MATCHING_STRATEGY);
    }

    /* (non-Javadoc)
     * @see jalnorex.vlastezba.IDefinitionRetrievalStrategy#getDefinition(java.lang.String)
     */
    @Override
    public String getDefinition(String jalnorex_word) throws IOException
    {
        Socket socket = new Socket(server_url, Integer.parseInt(port));
        try
        {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            Writer out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
            checkReply(in.readLine(), "220");
            send(out, "MATCH " + database + " " + retrieval_strategy + " \"" + jalnorex_word + "\"");
            String reply = in.readLine();
            String definition = null;
            // 552 means no match: the word gets no definition.
            if (reply == null || !reply.startsWith("552"))
            {
                checkReply(reply, "152");
                // Each match is the database followed by the quoted headword: jbo->en "ze'a"
                String match = readText(in).get(0);
                checkReply(in.readLine(), "250");
                send(out, "DEFINE " + database + " " + match.substring(match.indexOf(' ') + 1));
                checkReply(in.readLine(), "150");
                List<String> lines = new ArrayList<String>();
                while ((reply = in.readLine()) != null && reply.startsWith("151")) lines.addAll(readText(in));
                checkReply(reply, "250");
                // One line, so that each glossary entry stays on one line.
                definition = String.join(" ", lines);
            }
            send(out, "QUIT");
            return definition;
        }
        finally
        {
            socket.close();
        }
    }

    private static void send(Writer out, String command) throws IOException
    {
        out.write(command + "\r\n");
        out.flush();
    }

    private static void checkReply(String reply, String expected_code) throws IOException
    {
        if (reply == null || !reply.startsWith(expected_code))
        {
            throw new IOException("DICT server replied [" + reply + "], expected " + expected_code);
        }
    }

    /**
     * Reads the text lines that follow a reply, up to the lone ".", without their blank lines and
     * surrounding spaces.
     */
    private static List<String> readText(BufferedReader in) throws IOException
    {
        List<String> lines = new ArrayList<String>();
        String line;
        while (!".".equals(line = in.readLine()))
        {
            if (line == null) throw new IOException("DICT server closed the connection");
            // A text line that starts with a period is sent with one more.
            if (line.startsWith("..")) line = line.substring(1);
            line = line.trim();
            if (!line.isEmpty()) lines.add(line);
        }
        return lines;
    }
}
