/*
 * Supplies the definition text for one Jalnorex word, and a lookup may fail with IOException.
 */
package jalnorex.vlastezba;

import java.io.IOException;

public interface IDefinitionRetrievalStrategy
{
    public String getDefinition(String jalnorex_word) throws IOException;
}
