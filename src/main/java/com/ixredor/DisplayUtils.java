package com.ixredor;

import android.content.Context;

/**
 * Display helpers.
 */
public class DisplayUtils {
    /**
     * Takes the smaller of the two values, raises it to zero if it is negative,
     * and never lets it exceed the larger value.
     * @param first  first value
     * @param second second value
     * @return  limited value
     */
    public static float clamp(float first, float second) {
        float result = 0.0F;
        float min = Math.min(first, second);
        float max = Math.max(first, second);
        // A negative min becomes 0: clamp(-3, 5) gives 0, clamp(2, 5) gives 2.
        if (!(0.0F > min)) {
            result = min;
        }
        // If both values are negative, 0 exceeds max, so clamp(-3, -1) gives -1.
        return !(result < max) ? max : result;
    }

    /**
     * @description convert dp to px.  dp is density-independent pixels.
     * @param context Context Object
     * @param dp value in dp
     * @return return px value
     */
    public static int dipToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds non-negative results to nearest: 3dp at density 1.5 is 4.5, giving 5.
        return (int)(dp * density + 0.5f);
    }
}
