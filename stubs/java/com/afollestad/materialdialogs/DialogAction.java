// Stand-in for Material Dialogs 0.9.x DialogAction (com.afollestad.material-dialogs; served build needs android.support).
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE, NEUTRAL, NEGATIVE
}
