/*
 * Holds four mutable int fields, all starting at zero except capacity, which starts at 32.
 */
package app.model.flags;

public final class Flags {

    public int count;
    public int capacity;
    public int mode;
    public int state;

    public Flags() {
        count = 0;
        capacity = 32;
        mode = 0;
        state = 0;
    }
}
