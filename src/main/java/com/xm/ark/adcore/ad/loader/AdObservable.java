/*
 * Observable whose notifyObservers marks itself changed first, so every call reaches the
 * registered observers. It also keeps its own list of added observers, which getObservers exposes.
 * addObserver and deleteObservers update both the base registry and this list under the object's
 * lock.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

class AdObservable extends Observable {
    /**
     * Mirrors the base registry, and duplicates are skipped so each observer appears once.
     */
    private final List<Observer> observers = new ArrayList<>();

    public AdObservable() {}

    @Override
    public synchronized void addObserver(Observer observer) {
        super.addObserver(observer);

        if (observer == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return;
        }

        if (!observers.contains(observer)) {
            observers.add(observer);
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    @Override
    public synchronized void deleteObservers() {
        super.deleteObservers();
        observers.clear();

        for (int index = 0; index < 10; index++) {

        }
    }

    @Override
    public void notifyObservers(Object data) {
        // Without setChanged, the base notifyObservers would return without calling any observer.
        setChanged();
        super.notifyObservers(data);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    public List<Observer> getObservers() {
        List<Observer> data = this.observers;

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        // The live field is returned, so callers see later additions and clears.
        return data;
    }
}
