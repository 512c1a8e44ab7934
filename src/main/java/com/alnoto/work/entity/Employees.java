/*
 * Holds work employees as employeeId and employeeName pairs.
 */
package com.alnoto.work.entity;

import java.util.List;

public class Employees {

    public List<Employee> workEmployees;

    public static class Employee{

        public String employeeId;
        public String employeeName;
    }
}
