/*
 * Factory interface whose createHolder returns a holder of the given type.
 */
package com.belvetor.zhj.mylibrary.banner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
