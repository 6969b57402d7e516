/*
 * Plain serializable holder for one entry with id, imagem, nome and mediaType, each with an
 * unchecked getter and setter; unset strings stay null and id stays 0.
 */
package br.gartalor.models.domain;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class TopMain implements Serializable {
    private int id;
    private String imagem;
    private String nome;
    /**
     * mediaType is kept as free text, so any value passes through unchanged.
     */
    private String mediaType;

    public int getId(){
        return id;
    }
    public String getImagem() {
        return imagem;
    }
    public String getNome(){
        return nome;
    }
    public String getMediaType(){
        return mediaType;
    }
    public void setId(int id){
        this.id = id;
    }
    public void setImagem(String imagem){
        this.imagem = imagem;
    }
    public void setNome(String nome){
        this.nome = nome;
    }
    public void setMediaType(String mediaType){
        this.mediaType = mediaType;
    }
}
