// Small stand-in for the LoopView library (com.weigan.loopview), written for this project: told
// which item of a LoopView was picked.
package com.weigan.loopview;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
