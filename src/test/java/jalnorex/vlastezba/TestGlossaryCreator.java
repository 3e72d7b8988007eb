/*
 * Runs GlossaryCreator.main end to end as a user would. runOnText writes the input into a fresh
 * temporary file, passes its path as the first argument and captures everything main prints.
 * runInOwnJvm instead starts a separate java process, because argument errors end the JVM with
 * status 1. The tests check the header line, the tokenizer failure line and its log file, the
 * padded alphabetical word list, and the definitions printed when "y" is passed.
 */
package jalnorex.vlastezba;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TestGlossaryCreator
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes the text to a file and runs the program on it as a user would, returning the lines it
     * printed.
     */
    private String[] runOnText(String text, String... more_args) throws Exception
    {
        // The rule gives every test a new folder, so the fixed name is free. A second call within
        // one test would fail, because newFile refuses an existing file.
        File input = folder.newFile("words.txt");
        Files.write(input.toPath(), text.getBytes(StandardCharsets.UTF_8));
        // The input path always comes first and any extra arguments follow it, so ("y") gives
        // [path, "y"].
        String[] args = new String[more_args.length + 1];
        args[0] = input.getPath();
        System.arraycopy(more_args, 0, args, 1, more_args.length);

        PrintStream original_out = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        // Autoflush and UTF-8 make sure that words such as "ze'a" reach the buffer complete and
        // decode the same way in which they were written.
        System.setOut(new PrintStream(captured, true, "UTF-8"));
        try
        {
            GlossaryCreator.main(args);
        }
        finally
        {
            // Restoring in finally means a failing main does not leave later tests printing into
            // this buffer.
            System.setOut(original_out);
        }
        // \R matches any line break, \r\n included, and split drops trailing empty strings.
        return captured.toString("UTF-8").split("\\R");
    }

    @Test
    public void testGlossary() throws Exception
    {
        String[] lines = runOnText("mi klama .le.\nmi puzize'a ba,be");
        Assert.assertEquals("Read file [" + new File(folder.getRoot(), "words.txt").getPath() + "], got [7] unique words.", lines[0]);

        String failure = lines[1];
        Assert.assertTrue(failure, failure.startsWith("Tokenizer Failure, see logfile! ("));
        // The log path is the text between the first '(' and the last ')', so a ')' inside the
        // path does not cut it short.
        String log_path = failure.substring(failure.indexOf('(') + 1, failure.lastIndexOf(')'));
        String log = new String(Files.readAllBytes(new File(log_path).toPath()), StandardCharsets.UTF_8);
        Assert.assertTrue(log.contains("Could not find any cmavo in [ba,be]"));

        String[] words = { "klama", "le", "mi", "pu", "ze'a", "zi" };
        // Two leading lines, the header and the failure, come before one line per word.
        Assert.assertEquals(words.length + 2, lines.length);
        for (int i = 0; i < words.length; i++)
        {
            // Every word is padded to the longest entry.
            Assert.assertEquals(failure.length(), lines[i + 2].length());
            Assert.assertEquals(words[i], lines[i + 2].trim());
        }
    }

    /**
     * Needs the stand-in DICT server that stubs/dict-server starts.
     */
    @Test
    public void testGlossaryWithDefinitions() throws Exception
    {
        String[] lines = runOnText("mi klama gerku", "y");
        // Only the last three lines are compared, so the earlier header lines are not checked
        // here. "gerku" shows how a word with no definition is printed.
        List<String> glossary = Arrays.asList(lines).subList(lines.length - 3, lines.length);
        Assert.assertEquals(Arrays.asList("gerku ==> null",
                                          "klama ==> x1 travels to x2, setting out from x3, along route x4 by means of x5.",
                                          "mi    ==> I, me; the one who is speaking."), glossary);
    }

    /**
     * checkArguments ends the JVM, so the program runs in one of its own.
     */
    private String runInOwnJvm(String... args) throws Exception
    {
        // There are four fixed slots: the java executable of the running JVM, -cp, the current
        // classpath and the main class.
        String[] command = new String[args.length + 4];
        command[0] = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        command[1] = "-cp";
        command[2] = System.getProperty("java.class.path");
        command[3] = GlossaryCreator.class.getName();
        System.arraycopy(args, 0, command, 4, args.length);
        // Merging stderr into stdout catches the usage text whichever stream it is printed to.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        // Reading all output before waitFor keeps the child from blocking on a full pipe.
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        Assert.assertEquals(1, process.waitFor());
        return output;
    }

    @Test
    public void testWrongArguments() throws Exception
    {
        String output = runInOwnJvm();
        Assert.assertTrue(output, output.contains("Usage:"));
        Assert.assertFalse(output, output.contains("Specified file not found"));

        File missing = new File(folder.getRoot(), "missing.txt");
        // The expected message uses the canonical path, which can differ from the relative or
        // symlinked path that is passed in.
        output = runInOwnJvm(missing.getPath());
        Assert.assertTrue(output, output.contains("Usage:"));
        Assert.assertTrue(output, output.contains("Specified file not found: " + missing.getCanonicalPath()));
    }
}
