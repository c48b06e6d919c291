/*
 * makeSlug lowercases, drops accents and turns every other non-letter into its own dash, so runs
 * give repeated dashes.
 */
package com.zenvodor.worldfacts;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SlugifyTest {

    @Test
    public void dropsAccentsAndKeepsRepeatedDashes() {
        assertEquals("cote-d-ivoire", new Slugify().makeSlug("Côte d'Ivoire"));
        assertEquals("gdp--official-exchange-rate-", new Slugify().makeSlug("GDP (official exchange rate)"));
    }
}
