/*
 * A tasbih row whose id is passed in separately from the Tasbih; LoadTasbihsTask passes the
 * tasbih's own id. setTasbih swaps the data while the id stays the same.
 */
package unnamed;

public class TasbihItem extends ListItem {
    private Tasbih tasbih;

    public TasbihItem(int id, Tasbih tasbih) {
        super(id);
        this.tasbih = tasbih;
    }

    public Tasbih getTasbih() {
        return tasbih;
    }

    public void setTasbih(Tasbih tasbih) {
        this.tasbih = tasbih;
    }
}
