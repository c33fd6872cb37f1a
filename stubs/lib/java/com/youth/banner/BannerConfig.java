// Replacement for Banner 1.x (com.youth.banner): indicator position.
package com.youth.banner;

public class BannerConfig {
    public static final int CENTER = 6;
}
