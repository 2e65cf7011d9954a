package com.bigkoo.convenientbanner.holder;

/** Stand-in for ConvenientBanner's CBViewHolderCreator (com.bigkoo.convenientbanner), which no registry serves: makes a Holder for each page. */
public interface CBViewHolderCreator<H> {
    H createHolder();
}
