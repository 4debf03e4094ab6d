create table Book (id varchar(32) primary key, title varchar(100), author varchar(50), published date);
insert into Book values ('b1', '红楼梦', '曹雪芹', '1791-01-01');
insert into Book values ('b2', '西游记', '吴承恩', '1592-01-01');
insert into Book values ('b3', '三国演义', '罗贯中', '1522-01-01');
insert into Book values ('b4', '水浒传', '施耐庵', '1589-01-01');
insert into Book values ('b5', '儒林外史', '吴敬梓', '1803-01-01');
