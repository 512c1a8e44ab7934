/*
 * Holds a list of employees, each with an id and a name.
 */
package com.alnoto.work.entity;

import java.util.List;

public class EmployeeList {


    public List<Employee> list;

    public static class Employee{

        public String id;
        public String name;
    }
}
