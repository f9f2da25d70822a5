/*
 * Holds RecyclerView's styleable table: an int array of attribute resource IDs, and constants
 * naming each attribute's position in that array, from 0 for orientation through 5 for
 * stackFromEnd.
 */
package android.support.v7.d;

public final class a {

    public static final class a_2 {
        public static final int[] RecyclerView = {16842948, 16842993, 2130903205, 2130903271, 2130903289, 2130903295};
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_reverseLayout = 3;
        public static final int RecyclerView_spanCount = 4;
        public static final int RecyclerView_stackFromEnd = 5;
    }
}
