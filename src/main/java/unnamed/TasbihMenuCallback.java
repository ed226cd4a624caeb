/*
 * TasbihMenuAdapter's row taps pass the chosen option number here.
 */
package unnamed;

/**
 * Told which option of a tasbih's menu was chosen: 1 set as current, 2 reset, 3 delete.
 */
interface TasbihMenuCallback {
    void onOptionSelected(int option);
}
