/*
 * Stores a TV show's id, title, nota, poster and an ExternalIds object, and implements MediaItem
 * by forwarding to its getters in the same way as MovieDb. Unlike MovieDb, it holds an ExternalIds
 * object instead of an id string.
 */
package br.gartalor.models.domain;

import androidx.annotation.Keep;

import domain.tvshow.ExternalIds;

import java.io.Serializable;

@Keep
public class TvshowDB implements Serializable, MediaItem {
    private int id;
    private String title;
    /**
     * Java serialization of a TvshowDB with a non-null externalIds works only if ExternalIds is
     * itself Serializable, since this field is not transient.
     */
    private ExternalIds externalIds;
    private float nota;
    private String poster;


    public ExternalIds getExternalIds(){ return externalIds; }
    public int getId(){
        return id;
    }
    public String getTitle(){
        return title;
    }
    public float getNota() {
        return nota;
    }
    public String getPoster() {
        return poster;
    }

    public void setExternalIds(ExternalIds externalIds){
        this.externalIds = externalIds;
    }
    public void setId(int id) {
        this.id = id;
    }
    public void setTitle(String title){
        this.title = title;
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
     * Boxing nota means rated returns 0.0f, not null, when no rating was set.
     */
    @Override
    public Float rated() {
        return getNota();
    }
}
