package jalnorex.vlastezba;

/**
 * Implements an Exception to signal that the JalnorexTokenizer was unable to
 * tokenize the Jalnorex text it was handed.
 *
 */
public class TokenizerFailure extends Exception
{
    /**
     * Checked, so callers of nextWord must handle it. GlossaryCreator logs it and continues.
     */
    public TokenizerFailure(String msg)
    {
        super(msg);
    }
    
    public TokenizerFailure(String msg, Throwable e)
    {
        super(msg, e);
    }
}
