/*
 * Creates presenters for a view by reflection and unbinds them later, so register must run before
 * unRegister for the same view object. register fills each marked field of the view and records
 * each new presenter under that view. unRegister takes the record out and calls unBind on every
 * presenter in it.
 */
package com.draravo.YouMiWalk.Presenter;

import com.draravo.YouMiWalk.base.BasePresenter;
import com.draravo.YouMiWalk.base.IBaseView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Fills the @Prestener fields of a view and unbinds those presenters when the view unregisters.
 */
public class PresenterManager {
    private static final PresenterManager instance = new PresenterManager();
    /**
     * IdentityHashMap compares keys by reference, so a view that overrides equals never shares a
     * list with another view.
     */
    private final Map<IBaseView, List<BasePresenter>> presenters = new IdentityHashMap<>();

    public static PresenterManager getSingleton() {
        return instance;
    }

    public void register(IBaseView view) {
        // Walks up the class chain but stops before Object, so fields declared in base classes are
        // filled too. A subclass's fields are filled before its superclass's.
        for (Class<?> c = view.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!field.isAnnotationPresent(Prestener.class)) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    // The field's declared type must be a concrete class with a public constructor
                    // whose single parameter is declared as IBaseView. Otherwise getConstructor or
                    // newInstance throws, and the catch below rethrows it as
                    // IllegalStateException.
                    BasePresenter presenter = (BasePresenter) field.getType().getConstructor(IBaseView.class).newInstance(view);
                    field.set(view, presenter);
                    // Calling register twice for one view appends a second set of presenters to
                    // this list, and unRegister then unbinds both sets.
                    List<BasePresenter> list = presenters.get(view);
                    if (list == null) {
                        list = new ArrayList<>();
                        presenters.put(view, list);
                    }
                    list.add(presenter);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create presenter for " + field, e);
                }
            }
        }
    }

    public void unRegister(IBaseView view) {
        // Uses remove rather than get, so a second unRegister for the same view finds nothing and
        // unbinds nothing.
        List<BasePresenter> list = presenters.remove(view);
        if (list != null) {
            for (BasePresenter presenter : list) {
                presenter.unBind();
            }
        }
    }
}
