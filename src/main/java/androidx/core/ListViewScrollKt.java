/*
 * Static helpers that scroll a ListView by a pixel amount or ask whether it can scroll in a
 * direction. Each call goes through the nested Api class to the ListView method of the same name.
 */
package androidx.core;

import android.widget.ListView;

public final class ListViewScrollKt {

    public static void scrollListBy(ListView listView, int pixels) {
        Api.scrollListBy(listView, pixels);
    }

    public static boolean canScrollList(ListView listView, int direction) {
        return Api.canScrollList(listView, direction);
    }

    public static class Api {

        public static void scrollListBy(ListView listView, int pixels) {
            listView.scrollListBy(pixels);
        }

        public static boolean canScrollList(ListView listView, int direction) {
            return listView.canScrollList(direction);
        }
    }
}
