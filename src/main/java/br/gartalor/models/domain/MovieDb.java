/*
 * Stores a movie's id, title, idImdb, nota and poster behind plain getters and setters. It also
 * implements MediaItem by forwarding id, name, poster and rated to those getters, so code that
 * takes a MediaItem can use it the same way as a TvshowDB.
 */
package br.gartalor.models.domain;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class MovieDb implements Serializable, MediaItem {
    private int id;
    private String title;
    private String idImdb;
    private float nota;
    private String poster;

    public int getId(){
        return id;
    }
    public String getTitle(){
        return title;
    }
    public String getIdImdb(){
        return idImdb;
    }
    public float getNota() {
        return nota;
    }
    public String getPoster() {
        return poster;
    }

    public void setId(int id) {
        this.id = id;
    }
    public void setTitle(String title){
        this.title = title;
    }
    public void setIdImdb(String idImdb){
        this.idImdb = idImdb;
    }
    public void setNota(float nota) {
        this.nota = nota;
    }
    public void setPoster(String poster) {
        this.poster = poster;
    }

    @Override
    public int id() {
        return getId();
    }

    @Override
    public String name() {
        return getTitle();
    }

    @Override
    public String poster() {
        return getPoster();
    }

    /**
     * The float nota is boxed into a Float here, so the result is never null; if nota was never
     * set, it is 0.0f.
     */
    @Override
    public Float rated() {
        return getNota();
    }
}
