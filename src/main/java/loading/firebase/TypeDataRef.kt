/*
 * Pairs each kind of stored user list with the fixed string key that its own override of
 * getRefName returns.
 */
package loading.firebase

enum class TypeDataRef {
    RATED {
        override fun getRefName(): String {
            return "rated"
        }
    },
    WATCH {
        override fun getRefName(): String {
            return "watch"
        }
    },
    FALLOW {
        override fun getRefName(): String {
            return "seguindo"
        }
    },
    FAVORITY {
        override fun getRefName(): String {
            return "favorites"
        }
    };

    /**
     * Each constant overrides this, so callers get the key from the value itself.
     */
    abstract fun getRefName(): String
}
