/*
 * Starts the print server as a Spring Boot application, scanning components under this package.
 */
package com.jt.cloud.module.print;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class PrintServerApplication {

    public static void main(String[] args) {
        SpringApplication.run(PrintServerApplication.class, args);
    }

}
