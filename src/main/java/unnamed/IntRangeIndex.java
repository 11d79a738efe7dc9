/*
 * Implements fourteen IndexMapper lookups, each pairing one IntIntMap of explicit remappings with
 * one IntBoolMap of indices marked as removed. A lookup returns the mapped value when its map
 * holds the key. Otherwise it returns -1 if the paired flag map reports the index as marked, and
 * the index itself if not. Callers fill the maps through the addMapping and mark methods and then
 * query through the lookup methods. The map and flag letters do not match the method letters, so
 * each pairing has to be read from the lookup bodies.
 */
package unnamed;

/**
 * Maps indices to new indices and keeps track of indices marked as removed.
 */
public class IntRangeIndex extends IndexMapper {
    /**
     * Fourteen remapping tables. Each is written by exactly one addMapping method and read by
     * exactly one lookup method; for example, mapG is filled by addMapping and read by lookupA.
     */
    public final IntIntMap mapA = new IntIntMap();
    public final IntIntMap mapB = new IntIntMap();
    public final IntIntMap mapC = new IntIntMap();
    public final IntIntMap mapD = new IntIntMap();
    public final IntIntMap mapE = new IntIntMap();
    public final IntIntMap mapF = new IntIntMap();
    public final IntIntMap mapG = new IntIntMap();
    public final IntIntMap mapH = new IntIntMap();
    public final IntIntMap mapI = new IntIntMap();
    public final IntIntMap mapJ = new IntIntMap();
    public final IntIntMap mapK = new IntIntMap();
    public final IntIntMap mapL = new IntIntMap();
    public final IntIntMap mapM = new IntIntMap();
    public final IntIntMap mapN = new IntIntMap();
    /**
     * Fourteen removal sets. Each is set by exactly one mark method and read by exactly one lookup
     * method; for example, flagsU is set by markO and read by lookupA.
     */
    public final IntBoolMap flagsO = new IntBoolMap();
    public final IntBoolMap flagsP = new IntBoolMap();
    public final IntBoolMap flagsQ = new IntBoolMap();
    public final IntBoolMap flagsR = new IntBoolMap();
    public final IntBoolMap flagsS = new IntBoolMap();
    public final IntBoolMap flagsT = new IntBoolMap();
    public final IntBoolMap flagsU = new IntBoolMap();
    public final IntBoolMap flagsV = new IntBoolMap();
    public final IntBoolMap flagsW = new IntBoolMap();
    public final IntBoolMap flagsX = new IntBoolMap();
    public final IntBoolMap flagsY = new IntBoolMap();
    public final IntBoolMap flagsZ = new IntBoolMap();
    public final IntBoolMap flagsA = new IntBoolMap();
    public final IntBoolMap flagsB = new IntBoolMap();

    /**
     * Every mark method ignores negative keys, so a negative index is never reported as removed.
     * Marks only ever store true, and no method in this class clears one.
     */
    public void markZ(int key) {
        if (key < 0) {
            return;
        }
        flagsO.put(key, true);
    }

    public void markA(int key) {
        if (key < 0) {
            return;
        }
        flagsP.put(key, true);
    }

    public void markX(int key) {
        if (key < 0) {
            return;
        }
        flagsQ.put(key, true);
    }

    public void markV(int key) {
        if (key < 0) {
            return;
        }
        flagsR.put(key, true);
    }

    public void markW(int key) {
        if (key < 0) {
            return;
        }
        flagsS.put(key, true);
    }

    public void markB(int key) {
        if (key < 0) {
            return;
        }
        flagsT.put(key, true);
    }

    public void markO(int key) {
        if (key < 0) {
            return;
        }
        flagsU.put(key, true);
    }

    public void markP(int key) {
        if (key < 0) {
            return;
        }
        flagsV.put(key, true);
    }

    public void markQ(int key) {
        if (key < 0) {
            return;
        }
        flagsW.put(key, true);
    }

    public void markR(int key) {
        if (key < 0) {
            return;
        }
        flagsX.put(key, true);
    }

    public void markY(int key) {
        if (key < 0) {
            return;
        }
        flagsY.put(key, true);
    }

    public void markS(int key) {
        if (key < 0) {
            return;
        }
        flagsZ.put(key, true);
    }

    public void markU(int key) {
        if (key < 0) {
            return;
        }
        flagsA.put(key, true);
    }

    public void markT(int key) {
        if (key < 0) {
            return;
        }
        flagsB.put(key, true);
    }

    /**
     * The addMapping letter matches the lookup letter that reads it, with the unsuffixed
     * addMapping feeding lookupA. Unlike the mark methods, these accept negative keys.
     */
    public void addMapping(int from, int to) {
        mapG.put(from, to);
    }

    public void addMappingB(int from, int to) {
        mapH.put(from, to);
    }

    public void addMappingC(int from, int to) {
        mapI.put(from, to);
    }

    public void addMappingD(int from, int to) {
        mapJ.put(from, to);
    }

    public void addMappingE(int from, int to) {
        mapL.put(from, to);
    }

    public void addMappingF(int from, int to) {
        mapN.put(from, to);
    }

    public void addMappingG(int from, int to) {
        mapM.put(from, to);
    }

    public void addMappingH(int from, int to) {
        mapD.put(from, to);
    }

    public void addMappingI(int from, int to) {
        mapE.put(from, to);
    }

    public void addMappingJ(int from, int to) {
        mapC.put(from, to);
    }

    public void addMappingK(int from, int to) {
        mapK.put(from, to);
    }

    public void addMappingL(int from, int to) {
        mapA.put(from, to);
    }

    public void addMappingM(int from, int to) {
        mapB.put(from, to);
    }

    public void addMappingN(int from, int to) {
        mapF.put(from, to);
    }

    /**
     * Resolution order is explicit mapping, then removal flag, then identity. After addMapping(5,
     * 9) and markO(5), lookupA(5) returns 9 because the mapping wins. After only markO(7),
     * lookupA(7) returns -1, and lookupA(8) with neither returns 8.
     */
    @Override
    public int lookupA(int index) {
        int mapped = mapG.indexOfKey(index);
        if (mapped < 0) {
            // The index >= 0 guard skips the flag check for negatives, matching the mark methods
            // that never store them. An unmapped -1 therefore comes back as -1, the same value a
            // removed index yields.
            return (index >= 0 && flagsU.get(index)) ? -1 : index;
        }
        return mapG.valueAt(mapped);
    }

    /**
     * Same scheme as lookupA, using mapH filled by addMappingB and flagsV set by markP.
     */
    @Override
    public int lookupB(int index) {
        int mapped = mapH.indexOfKey(index);
        if (mapped < 0) {
            return (index >= 0 && flagsV.get(index)) ? -1 : index;
        }
        return mapH.valueAt(mapped);
    }

    @Override
    public int lookupC(int index) {
        int mapped = mapI.indexOfKey(index);
        if (mapped < 0) {
            return (index >= 0 && flagsW.get(index)) ? -1 : index;
        }
        return mapI.valueAt(mapped);
    }

    @Override
    public int lookupD(int index) {
        int mapped = mapJ.indexOfKey(index);
        if (mapped < 0) {
            return (index >= 0 && flagsX.get(index)) ? -1 : index;
        }
        return mapJ.valueAt(mapped);
    }

    @Override
    public int lookupE(int index) {
        int mapped = mapL.indexOfKey(index);
        if (mapped < 0) {
            return (index >= 0 && flagsZ.get(index)) ? -1 : index;
        }
        return mapL.valueAt(mapped);
    }

    @Override
    public int lookupF(int index) {
        int mapped = mapN.indexOfKey(index);
        if (mapped < 0) {
            return (index >= 0 && flagsB.get(index)) ? -1 : index;
        }
        return mapN.valueAt(mapped);
    }

    @Override
    public int lookupG(int index) {
        int mapped = mapM.indexOfKey(index);
        if (mapped < 0) {
            return (index >= 0 && flagsA.get(index)) ? -1 : index;
        }
        return mapM.valueAt(mapped);
    }

    @Override
    public int lookupH(int index) {
        int mapped = mapD.indexOfKey(index);
        if (mapped < 0) {
            return (index >= 0 && flagsR.get(index)) ? -1 : index;
        }
        return mapD.valueAt(mapped);
    }

    @Override
    public int lookupI(int index) {
        int mapped = mapE.indexOfKey(index);
        if (mapped < 0) {
            return (index >= 0 && flagsS.get(index)) ? -1 : index;
        }
        return mapE.valueAt(mapped);
    }

    @Override
    public int lookupJ(int index) {
        int mapped = mapC.indexOfKey(index);
        if (mapped < 0) {
            return (index >= 0 && flagsQ.get(index)) ? -1 : index;
        }
        return mapC.valueAt(mapped);
    }

    @Override
    public int lookupK(int index) {
        int mapped = mapK.indexOfKey(index);
        if (mapped < 0) {
            return (index >= 0 && flagsY.get(index)) ? -1 : index;
        }
        return mapK.valueAt(mapped);
    }

    /**
     * Each lookup's mark method sits fourteen letters after its own letter, wrapping past Z:
     * lookupA pairs with markO, lookupL with markZ, and lookupM with markA.
     */
    @Override
    public int lookupL(int index) {
        int mapped = mapA.indexOfKey(index);
        if (mapped < 0) {
            return (index >= 0 && flagsO.get(index)) ? -1 : index;
        }
        return mapA.valueAt(mapped);
    }

    @Override
    public int lookupM(int index) {
        int mapped = mapB.indexOfKey(index);
        if (mapped < 0) {
            return (index >= 0 && flagsP.get(index)) ? -1 : index;
        }
        return mapB.valueAt(mapped);
    }

    /**
     * Reads mapF from addMappingN and flagsT from markB, following the same wrap-around pairing.
     */
    @Override
    public int lookupN(int index) {
        int mapped = mapF.indexOfKey(index);
        if (mapped < 0) {
            return (index >= 0 && flagsT.get(index)) ? -1 : index;
        }
        return mapF.valueAt(mapped);
    }
}
