// Replacement for florent37 ExpansionPanel (com.github.florent37.expansionpanel): a group of panels.
// No panel is ever added to it, so it only keeps the one-open-at-a-time setting.
package com.github.florent37.expansionpanel.viewgroup;

public class ExpansionLayoutCollection {
    private boolean openOnlyOne;

    public ExpansionLayoutCollection openOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
        return this;
    }
}
