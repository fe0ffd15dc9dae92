/*
 * Holds a single constant integer ID named for the rotary scroll view.
 */
package ui.res;

public final class ResourceIds {
    public static final int rotaryScrollViewId = 2131296489;
}
