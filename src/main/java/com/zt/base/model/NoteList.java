package com.zt.base.model;

import java.util.ArrayList;

/**
 * A list of notes that can be narrowed by their filter text.
 */
public class NoteList extends ArrayList<Note> {

    private static final long serialVersionUID = 1L;

    public NoteList() {
    }

    /**
     * A list holding the given notes.
     */
    public NoteList(ArrayList<Note> notes) {
        super(notes);
    }

    /**
     * The notes whose filter text or name (lower-cased) contains the given text; an empty text keeps all.
     */
    public NoteList filter(String text) {
        NoteList result = new NoteList();
        for (Note note : this) {
            String filter = note.getFilter();
            String name = note.getName();
            if (filter != null && filter.toLowerCase().contains(text) || name != null && name.toLowerCase().contains(text)) {
                result.add(note);
            }
        }
        return result;
    }

    /**
     * The first note with the given code, or null.
     */
    public Note getByCode(String code) {
        for (Note note : this) {
            if (code != null && code.equals(note.getCode())) {
                return note;
            }
        }
        return null;
    }

    /**
     * The first note with the given name, or null.
     */
    public Note getByName(String name) {
        for (Note note : this) {
            if (name != null && name.equals(note.getName())) {
                return note;
            }
        }
        return null;
    }
}
