package br.gartalor.models.domain;

/**
 * Raw Comparable, so compareTo receives Object and must cast it.
 */
public class ItemsLista implements Comparable{

    @Override
    public final int compareTo(Object other) {
        // the cast still rejects objects of other types
        ItemsLista lista = (ItemsLista) other;

        return 1;

    }
}
