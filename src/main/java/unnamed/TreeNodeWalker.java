package unnamed;

/**
 * The second handle passed to the constructor is optional.
 */
public class TreeNodeWalker extends u00<cz> {
    public qz.a keyType = null;
    public dz.f indexer = null;

    public TreeNodeWalker(final c10 cfg, final dz resHandle, final dz pkgHandle, final f10 map) {
        super(cfg, resHandle, map);

        // Without a second handle nothing is written.
        if (pkgHandle != null) {
            this.keyType = pkgHandle.b().o;
            this.indexer = pkgHandle.a(this.keyType);
        }
    }

    @Override
    public qz.a a(dz res) {
        return res.b().o;
    }

    @Override
    public cz a(final sz src) {
        return src.l();
    }

    @Override
    public cz a(d10 w, cz item) {
        return w.a(item);
    }

    @Override
    public void a(final f10 map, final int oldIndex, final int oldEntry, final int newIndex, final int newEntry) {
        // A mapping is recorded only when the entry changes. Equal old and new entries are
        // skipped.
        if (oldEntry != newEntry)
            map.g(oldEntry, newEntry);
    }

    @Override
    public int a(final cz key) {
        // Without a second handle at construction nothing is counted or written.
        if (keyType == null || indexer == null) {
            return 0;
        }
        // Counts the item before writing it.
        keyType.c++;
        return indexer.a(key);
    }

    @Override
    public void a(final f10 map, final int size, final int id) {
        map.u(id);
    }
}
