// Stand-in for the app's renamed Glide Priority.
package com.bumptech.glide;

public final class Iu4e28iL {
    public static final Priority HIGH = Priority.HIGH;
}
