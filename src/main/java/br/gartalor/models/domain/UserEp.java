/*
 * Records a user's state for one episode: id, season and episode numbers, the assistido flag,
 * nota, title and dataEstreia. It is filled either all at once through the full constructor or
 * field by field through the setters, and no value is checked.
 */
package br.gartalor.models.domain;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class UserEp implements Serializable {
    private int id;
    /**
     * seasonNumber is a boxed Integer, unlike episodeNumber, so it can be null; unboxing a null
     * getSeasonNumber result into an int throws NullPointerException.
     */
    private Integer seasonNumber;
    private int episodeNumber;
    private boolean assistido;
    private float nota;
    private String title;
    private String dataEstreia;

    /**
     * Besides setting assistido to false, this leaves every other field at its default: 0 for the
     * numbers and null for seasonNumber and the strings.
     */
    public UserEp() {
        this.assistido = false;
    }
    public UserEp(int id, Integer seasonNumber, int episodeNumber, boolean assistido, float nota,String title, String dataEstreia) {
        this.id = id;
        this.seasonNumber = seasonNumber;
        this.episodeNumber = episodeNumber;
        this.assistido = assistido;
        this.nota = nota;
        this.title = title;
        this.dataEstreia = dataEstreia;
    }
    public String getDataEstreia() {
        return dataEstreia;
    }
    public int getEpisodeNumber() {
        return episodeNumber;
    }
    public int getId() {
        return id;
    }
    public float getNota() {
        return nota;
    }
    public Integer getSeasonNumber() {
        return seasonNumber;
    }
    public String getTitle() {
        return title;
    }
    public boolean isAssistido() {
        return assistido;
    }
    public void setAssistido(boolean assistido) {
        this.assistido = assistido;
    }
    public void setDataEstreia(String dataEstreia) {
        this.dataEstreia = dataEstreia;
    }
    public void setEpisodeNumber(int episodeNumber) {
        this.episodeNumber = episodeNumber;
    }
    public void setId(int id) {
        this.id = id;
    }
    public void setNota(float nota) {
        this.nota = nota;
    }
    public void setSeasonNumber(Integer seasonNumber) {
        this.seasonNumber = seasonNumber;
    }
    public void setTitle(String title) {
        this.title = title;
    }
}
