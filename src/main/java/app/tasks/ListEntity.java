/*
 * Generic holder for a list of entities; the list is null until setList is called.
 */
package app.tasks;

import java.util.List;

/**
 * A response that carries a list of entities.
 */
public class ListEntity<T> {
    private List<T> list;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
