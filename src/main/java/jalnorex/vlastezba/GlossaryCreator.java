package jalnorex.vlastezba;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;
import java.util.TreeMap;

import jalnorex.vlastezba.valsi.TokenizerFailureValsi;
import jalnorex.vlastezba.valsi.Valsi;

/**
 * This class is the main class that you interact with;  it collects together
 * all the glossary operations leading up to and including the printing of the
 * glossary to standard out.
 *
 * This class uses the JalnorexTokenizer to break apart the incoming Jalnorex text
 * into separate words and then uses the Valsi word returned to determine what
 * attributes that word is suppose to have.
 *
 * If you specify "y" or "yes" as the second argument then the jbovlaste site
 * will be queried for the definition of each word and the word will be printed,
 * followed by "==>", followed by its definition.
 *
 */
public class GlossaryCreator
{
    /**
     * Prefixes for the text of a TokenizerFailureValsi entry. The log file's absolute path is
     * appended to them.
     */
    private final String TOKENIZER_FAILURE = "Tokenizer Failure, see logfile!";
    private final String GENERAL_FAILURE   = "General Failure, see logfile!";

    private String filename;
    /**
     * Keys are the words read, in Valsi ordering. Values stay null until retrieveDefinitions fills
     * them.
     */
    private TreeMap<Valsi, String> glossary = new TreeMap<Valsi, String>();
    private boolean retrieve_definitions = false;

    /**
     * The constructor takes the filename of the glossary (from the command
     * line).  Optionally the command line may contain an indication of whether
     * the program should connect to the internet to retrieve the definitions
     * for all the words in the glossary.
     *
     * @param args
     */
    public GlossaryCreator(String[] args)
    {
        // checkArguments has already ensured that at least one argument exists.
        this.filename = args[0];
        // The flag is read only when exactly two arguments are given. With three arguments it
        // stays false.
        if (args.length == 2) retrieve_definitions = "yes".equals(args[1].toLowerCase()) || "y".equals(args[1].toLowerCase());
    }

    /**
     * This method kicks off the glossary creation process.  It loads all the
     * words in the specified file into the internal glossary and, if
     * specified, retrieves the definition for each word from jbovlaste.
     *
     * @throws IOException
     */
    private void createGlossary() throws IOException
    {
        // Order matters: definitions are fetched only for words already loaded, and printing reads
        // the values they set.
        loadGlossary();
        if (retrieve_definitions) retrieveDefinitions();
        printGlossary();
    }

    /**
     * This method iterates through the glossary and prints it to standard out.
     */
    private void printGlossary()
    {
        // The longest word sets the padding so every "==>" lines up. With "mi" and "klama", maxlen
        // is 5 and "mi" prints with three trailing spaces.
        int maxlen = 0;
        for (Valsi valsi : glossary.keySet())
        {
            String word = valsi.getValsi();
            if (word.length() > maxlen) maxlen = word.length();
        }

        for (Valsi valsi : glossary.keySet())
        {
            String word = valsi.getValsi();
            String word_to_print = word;
            while (word_to_print.length() < maxlen) word_to_print += " ";
            if (retrieve_definitions)
            {
                System.out.println(word_to_print + " ==> " + glossary.get(valsi));
            }
            else
            {
                System.out.println(word_to_print);
            }
        }
    }

    /**
     * This method gets the definition for each word in the glossary from
     * jbovlaste.
     *
     * @throws IOException
     */
    private void retrieveDefinitions() throws IOException
    {
        IDefinitionRetrievalStrategy retrieval_strategy = new DictionaryClient();
        for (Valsi valsi : glossary.keySet())
        {
            String word = valsi.getValsi();
            System.out.println("Getting definition for [" + word + "]...");
            // An IOException here ends the loop, skips printing and reaches main.
            String definition = retrieval_strategy.getDefinition(word);
            // Replacing the value of an existing key is not a structural change, so calling put
            // while iterating keySet does not throw ConcurrentModificationException.
            glossary.put(valsi, definition);
            System.out.println("...got [" + definition + "], added it to the glossary.");

            try
            {
                //  Pause between lookups.
                final int one_second = 1000/*millisecond*/;
                Thread.sleep(one_second);
            }
            catch (InterruptedException e) { }
        }
    }

    /**
     * This method loads all the words in the given file into the internal
     * glossary.  It does this by reading in the entire file in one big chunk.
     * It then creates an instance of the JalnorexTokenizer to break up the file
     * contents into separate words.
     *
     * @throws IOException
     */
    private void loadGlossary() throws IOException
    {
        BufferedReader file = null;
        String entire_file = "";
        try
        {
            File f = new File(filename); 
            file = new BufferedReader(new FileReader(f));
            String line = file.readLine();
            // Lines are joined with one space so a word at a line end does not merge with the
            // first word of the next line. An empty file gives an empty string and no words.
            if (line != null) entire_file += line;
            while ((line = file.readLine()) != null) entire_file += " " + line;
        }
        finally
        {
            // Closes the reader even when reading fails.
            if (file != null) file.close();
        }

        JalnorexTokenizer tok = new JalnorexTokenizer(entire_file);
        Valsi word;

        // A failed word is replaced by a non-null failure Valsi, so the loop keeps going and that
        // marker lands in the glossary. The tokenizer has already moved past the bad token.
        try { word = tok.nextWord(); }
        catch (TokenizerFailure e) { word = log(e); }

        while (word != null)
        {
            // Repeated words fall onto one key, as decided by Valsi's ordering.
            glossary.put(word, null);

            try { word = tok.nextWord(); }
            catch (TokenizerFailure e) { word = log(e); }
        }

        System.out.println("Read file [" + filename + "], got [" + glossary.size() + "] unique words.");
    }

    /**
     * This method records errors in the file "log.txt" so that they can be
     * viewed after the program has run.
     * 
     * This method should only be called from within catch blocks.
     *
     * @param e - the Throwable that needs to be recorded
     * @return a Valsi object with a known bad value (so that the rest of the
     *         program can continue in the face of errors).
     */
    private Valsi log(Throwable e)
    {
        File logfile = null;
        FileWriter fw = null;
        PrintWriter pw = null;
        try
        {
            logfile = new File("log.txt");
            // Appends to log.txt in the working directory. Autoflush writes each println at once.
            fw = new FileWriter(logfile, true);
            pw = new PrintWriter(fw, true);
            pw.println();
            // Only a TokenizerFailure gets a timestamp and a stack trace. Any other Throwable
            // leaves just a blank line and yields the general-failure marker. The finally block
            // still closes the writer after this return.
            if (e instanceof TokenizerFailure)
            {
                pw.println(new Date().toString());
                e.printStackTrace(pw);
                return new TokenizerFailureValsi(TOKENIZER_FAILURE +
                                                 " (" + logfile.getAbsolutePath() + ")");
            }
        }
        catch (IOException ioException)
        {
            // If the log cannot be opened, both stack traces go to standard error instead.
            System.err.println("Could not create or open log file.  Exception caused by attempting to open the log file follows:");
            ioException.printStackTrace();
            System.err.println("-------------------------------------------------");
            System.err.println("The exception that caused an attempt to write to the logfile follows:");
            e.printStackTrace();
        }
        finally
        {
            if (pw != null) pw.close();
        }
        return new TokenizerFailureValsi(GENERAL_FAILURE +
                                         " (" + logfile.getAbsolutePath() + ")");
    }

    /**
     * This method makes sure that valid arguments were supplied on the
     * command line.  If they were not, informative error messages will be
     * displayed and the program will then exit with a non-zero error code.
     *
     * @param args
     * @throws IOException
     */
    private static void checkArguments(String[] args) throws IOException
    {
        // Exits with status 1 before any object is built, so the constructor can rely on args[0]
        // naming an existing path.
        if (args.length < 1)
        {
            printUsage();
            System.exit(1);
        }

        File f = new File(args[0]);
        if (!f.exists())
        {
            printUsage();
            System.out.println("Specified file not found: " + f.getCanonicalPath());
            System.exit(1);
        }
    }

    /**
     * This method prints out a usage message.
     */
    private static void printUsage()
    {
        System.out.println();
        System.out.println("Usage:");
        System.out.println("java -jar vlastezba.jar <filename> [retrieve_definitions]");
        System.out.println("\tWhere <filename> is the name of the file that contains the Jalnorex text");
        System.out.println("\tAnd [retrieve_definitions] indicates whether you want to go to the internet (jbovlaste) to retrieve definitions for all words. \"y\" or \"yes\" in any combination of upper and lower case are accepted.  Anything other than that indicates \"no\".  Not providing any value also means \"no\".");
        System.out.println();
    }

    /**
     * Start it up!
     *
     * @param args
     */
    public static void main(String[] args)
    {
        try
        {
            checkArguments(args);
            GlossaryCreator me = new GlossaryCreator(args);
            me.createGlossary();
        }
        catch (Throwable e)
        {
            // Every failure ends here: the stack trace is printed and main returns normally.
            e.printStackTrace();
        }
    }
}
