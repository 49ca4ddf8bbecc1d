package com.gardenor.puresocle.mvvm;

/**
 * A view model bound to views: destroy releases what it holds (its context) once the views are
 * gone.
 */
public interface IViewModel {
  void destroy();
}
