/*
 * Holds a single name string given at construction.
 */
package com.soldavel.yncda.bean;

public class Person {

    public String name;

    public Person(String name) {
        this.name = name;
    }

}
