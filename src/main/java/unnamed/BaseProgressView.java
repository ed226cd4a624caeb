/*
 * A plain View that draws nothing itself; subclasses share previousColor, which stays 0 until one
 * of them sets it.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Base of the progress views; keeps the color in use before the last change.
 */
public class BaseProgressView extends View {
    protected int previousColor;

    public BaseProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
