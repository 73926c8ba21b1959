/*
 * Empty package-private class with no fields or methods.
 */
package com.draravo.YouMiWalk.view;

class ViewPlaceholder {}
