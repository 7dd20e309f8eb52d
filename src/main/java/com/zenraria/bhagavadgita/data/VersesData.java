/*
 * Plain holder for one verse's text and meanings, with the verse and chapter numbers kept as
 * strings.
 */
package com.zenraria.bhagavadgita.data;

public class VersesData {

    public String verse_number;
    public String meaning;
    public String text;
    public String chapter_number;
    public String transliteration;
    public String word_meanings;
}
