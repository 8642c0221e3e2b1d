/*
 * Plain holder for one translated text record: two numeric ids, a language name and ISO code, the
 * source text and its translation. The fields are public, so they can be read and written directly
 * as well as through the getter and setter pairs, which do no checks or conversion.
 */
package com.velnoren.time2sync.model;

public class TranslateText {
    public int id;
    public int mainStaticTextId;
    public String languageName;
    public String languageISO;
    public String staticText;
    public String translatedText;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMainStaticTextId() {
        return mainStaticTextId;
    }

    public void setMainStaticTextId(int mainStaticTextId) {
        this.mainStaticTextId = mainStaticTextId;
    }

    public String getLanguageName() {
        return languageName;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    public String getLanguageISO() {
        return languageISO;
    }

    public void setLanguageISO(String languageISO) {
        this.languageISO = languageISO;
    }

    public String getStaticText() {
        return staticText;
    }

    public void setStaticText(String staticText) {
        this.staticText = staticText;
    }

    public String getTranslatedText() {
        return translatedText;
    }

    public void setTranslatedText(String translatedText) {
        this.translatedText = translatedText;
    }
}
