package jalnorex.vlastezba;

import java.io.IOException;

/**
 * Placeholder for a DICT client that would get the definition for a Jalnorex
 * word.  Definition retrieval is not implemented; getDefinition() always
 * returns "implement-me".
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

    public DictionaryClient(String server_url, String port, String database, String retrieval_strategy)
    {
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
        return "implement-me";
    }
}
