/*
 * Serializable data holder for one tasbih row: id, name, beads, count, total count and a current
 * flag. Being Serializable lets it travel in intents as EXTRA_TASBIH.
 */
package unnamed;

import java.io.Serializable;

public class Tasbih implements Serializable {
    private int id;
    private String name;
    private long count;
    private long beads;
    private long totalCount;
    /**
     * Not filled from database rows; it is set in memory to mark the tasbih chosen as current.
     */
    private boolean current;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setBeads(long beads) {
        this.beads = beads;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }

    public String getName() {
        return name;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public long getBeads() {
        return beads;
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }

    public long getCount() {
        return count;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public boolean isCurrent() {
        return current;
    }
}
