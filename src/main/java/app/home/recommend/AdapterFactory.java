package app.home.recommend;

import j.v.b.a;
import j.v.c.k_2;

import l.a.a.h_2;

/**
 * One shared factory. Every b() call returns a new h_2.
 */
final class AdapterFactory extends k_2<h_2> implements a<h_2> {
        final static AdapterFactory INSTANCE = new AdapterFactory();

        AdapterFactory() {
            super(0);
        }

        @Override
        public final h_2 b() {
            return new h_2();
        }
    }
