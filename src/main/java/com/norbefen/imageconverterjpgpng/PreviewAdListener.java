package com.norbefen.imageconverterjpgpng;

import d4.c_2;
import d4.k_2;

/**
 * Banner listener for PreviewActivity; a failed ad load is ignored.
 */
public final class PreviewAdListener extends c_2 {


    @Override
    public final void b(k_2 adError) {


    }

}
