/*
 * Plain holder for one chapter's fields. Even the chapter number and verse count are strings,
 * while progressCount is an int that starts at 0.
 */
package com.zenraria.bhagavadgita.data;

public class GitaChaptersResponse {

    public String name;
    public String chapter_number;
    public String name_meaning;
    public String name_translation;
    public String name_transliterated;
    public String verses_count;
    public String chapter_summary;
    public int progressCount;
}
